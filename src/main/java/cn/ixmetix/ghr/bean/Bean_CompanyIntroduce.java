/*
 * Gson form of the company's introduction text.
 */
package cn.ixmetix.ghr.bean;

/**
 * Answer of ent/intro.jc: the company's introduction text.
 */
public class Bean_CompanyIntroduce {

    private String intro;

    public String getIntro() {
        return intro;
    }
}
