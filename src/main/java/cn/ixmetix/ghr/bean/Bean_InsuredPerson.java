package cn.ixmetix.ghr.bean;

/**
 * 参保人列表
 */
public class Bean_InsuredPerson {
}
