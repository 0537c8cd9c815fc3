/*
 * Fixed id/name pair for one province or city; toString gives just the name, so it reads as that
 * name wherever a String form is used.
 */
package cn.ixmetix.ghr.custom.citypicker;

/**
 * area.json 里的一个省或市：编码和名称
 */
public class Cityinfo {

    private final String id;
    private final String name;

    public Cityinfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
