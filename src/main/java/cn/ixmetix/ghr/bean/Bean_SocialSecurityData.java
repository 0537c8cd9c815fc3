/*
 * Holds social-security configuration parsed from JSON by Gson. A named root holds a list of
 * cities, each city holds a list of types, and each type holds two pairs of from/to numbers plus
 * three parallel groups of eight numbers under base, company_percent and personal_percent. Gson
 * fills these classes by matching each JSON key to the field of exactly the same name, so renaming
 * a field changes the key it binds to. The getters and setters only pass values through, each
 * toString renders its object back to JSON with a fresh Gson instance, and BaseBean.getTotal is
 * the only computed value.
 */
package cn.ixmetix.ghr.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Root of the JSON. Gson creates each class here through its implicit no-argument constructor, so
 * a key absent from the input leaves a reference field null and a numeric field 0.
 */
public class Bean_SocialSecurityData {

    private String name;
    private List<CitiesBean> cities;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean and
     * in its toString output.
     */
    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    /**
     * Serializes the whole tree, including nested cities and types, through Gson. Null fields are
     * left out because default Gson does not write nulls, and numbers print as doubles, for
     * example 3000.0.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * One city's entry; its types list carries one TypesBean per element of the JSON array, in
     * array order.
     */
    public static class CitiesBean {


        private String city;
        private List<TypesBean> types;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public void setTypes(List<TypesBean> types) {
            this.types = types;
        }

        /**
         * Renders only this city and its types, in the same way as the root toString.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * One type within a city: two from/to pairs read as plain doubles, and three nested groups
         * that share the same eight field names, so the value under a given name in base lines up
         * with the values under that name in company_percent and personal_percent.
         */
        public static class TypesBean {

            private String type;
            /**
             * Bound to the JSON key SS_from; as with the other three from/to fields, nothing here
             * checks that a from value is below its to value.
             */
            private double SS_from;
            private double SS_to;

            private double HF_from;
            private double HF_to;
            /**
             * Each of these three nested objects is null if its key is absent, so
             * getBase().getTotal() needs the base key present in the JSON.
             */
            private BaseBean base;
            private CompanyPercentBean company_percent;
            private PersonalPercentBean personal_percent;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public double getSS_from() {
                return SS_from;
            }

            public void setSS_from(double SS_from) {
                this.SS_from = SS_from;
            }

            public double getSS_to() {
                return SS_to;
            }

            public void setSS_to(double SS_to) {
                this.SS_to = SS_to;
            }

            public double getHF_from() {
                return HF_from;
            }

            public void setHF_from(double HF_from) {
                this.HF_from = HF_from;
            }

            public double getHF_to() {
                return HF_to;
            }

            public void setHF_to(double HF_to) {
                this.HF_to = HF_to;
            }

            public BaseBean getBase() {
                return base;
            }

            public void setBase(BaseBean base) {
                this.base = base;
            }

            public CompanyPercentBean getCompany_percent() {
                return company_percent;
            }

            public void setCompany_percent(CompanyPercentBean company_percent) {
                this.company_percent = company_percent;
            }

            public PersonalPercentBean getPersonal_percent() {
                return personal_percent;
            }

            public void setPersonal_percent(PersonalPercentBean personal_percent) {
                this.personal_percent = personal_percent;
            }

            /**
             * Group of eight amounts; it is the only one of the three groups with a summing
             * method.
             */
            public static class BaseBean {

                private double JBYangLaoBX;
                private double GSBX;
                /**
                 * Declared float while the matching fields in the other two groups are double, so
                 * the JSON value is kept only to float precision here and getShiYeBX returns a
                 * float.
                 */
                private float ShiYeBX;
                private double JBYiLiaoBX;
                private double ZDJBYLBZ;
                private double ShengYuBX;
                private double CBJ;
                private double ZFGJJ;

                public double getJBYangLaoBX() {
                    return JBYangLaoBX;
                }

                public void setJBYangLaoBX(double JBYangLaoBX) {
                    this.JBYangLaoBX = JBYangLaoBX;
                }

                public double getGSBX() {
                    return GSBX;
                }

                public void setGSBX(double GSBX) {
                    this.GSBX = GSBX;
                }

                public float getShiYeBX() {
                    return ShiYeBX;
                }

                public void setShiYeBX(float ShiYeBX) {
                    this.ShiYeBX = ShiYeBX;
                }

                public double getJBYiLiaoBX() {
                    return JBYiLiaoBX;
                }

                public void setJBYiLiaoBX(double JBYiLiaoBX) {
                    this.JBYiLiaoBX = JBYiLiaoBX;
                }

                public double getZDJBYLBZ() {
                    return ZDJBYLBZ;
                }

                public void setZDJBYLBZ(double ZDJBYLBZ) {
                    this.ZDJBYLBZ = ZDJBYLBZ;
                }

                public double getShengYuBX() {
                    return ShengYuBX;
                }

                public void setShengYuBX(double ShengYuBX) {
                    this.ShengYuBX = ShengYuBX;
                }

                public double getCBJ() {
                    return CBJ;
                }

                public void setCBJ(double CBJ) {
                    this.CBJ = CBJ;
                }

                public double getZFGJJ() {
                    return ZFGJJ;
                }

                public void setZFGJJ(double ZFGJJ) {
                    this.ZFGJJ = ZFGJJ;
                }


                // 所有基数之和
                public double getTotal() {
                    // Adds all eight fields in declaration order, with ShiYeBX widened from float
                    // to double for the sum. Example: JBYangLaoBX 3000, GSBX 3000, ZFGJJ 5000 and
                    // the rest absent (so 0) gives 11000.0.
                    return JBYangLaoBX + GSBX + ShiYeBX + JBYiLiaoBX + ZDJBYLBZ + ShengYuBX + CBJ + ZFGJJ;
                }
            }

            /**
             * Eight values keyed like BaseBean; nothing in these classes multiplies them by the
             * base amounts, and no total is computed for them.
             */
            public static class CompanyPercentBean {

                private double JBYangLaoBX;
                private double GSBX;
                private double ShiYeBX;
                private double JBYiLiaoBX;
                private double ZDJBYLBZ;
                private double ShengYuBX;
                private double CBJ;
                private double ZFGJJ;

                public double getJBYangLaoBX() {
                    return JBYangLaoBX;
                }

                public void setJBYangLaoBX(double JBYangLaoBX) {
                    this.JBYangLaoBX = JBYangLaoBX;
                }

                public double getGSBX() {
                    return GSBX;
                }

                public void setGSBX(double GSBX) {
                    this.GSBX = GSBX;
                }

                public double getShiYeBX() {
                    return ShiYeBX;
                }

                public void setShiYeBX(double ShiYeBX) {
                    this.ShiYeBX = ShiYeBX;
                }

                public double getJBYiLiaoBX() {
                    return JBYiLiaoBX;
                }

                public void setJBYiLiaoBX(double JBYiLiaoBX) {
                    this.JBYiLiaoBX = JBYiLiaoBX;
                }

                public double getZDJBYLBZ() {
                    return ZDJBYLBZ;
                }

                public void setZDJBYLBZ(double ZDJBYLBZ) {
                    this.ZDJBYLBZ = ZDJBYLBZ;
                }

                public double getShengYuBX() {
                    return ShengYuBX;
                }

                public void setShengYuBX(double ShengYuBX) {
                    this.ShengYuBX = ShengYuBX;
                }

                public double getCBJ() {
                    return CBJ;
                }

                public void setCBJ(double CBJ) {
                    this.CBJ = CBJ;
                }

                public double getZFGJJ() {
                    return ZFGJJ;
                }

                public void setZFGJJ(double ZFGJJ) {
                    this.ZFGJJ = ZFGJJ;
                }
            }

            /**
             * Same eight keys as CompanyPercentBean, read from the personal_percent object. The
             * two classes are separate types with no shared parent, so a key added to one must be
             * added to the other by hand.
             */
            public static class PersonalPercentBean {

                private double JBYangLaoBX;
                private double GSBX;
                private double ShiYeBX;
                private double JBYiLiaoBX;
                private double ZDJBYLBZ;
                private double ShengYuBX;
                private double CBJ;
                private double ZFGJJ;

                public double getJBYangLaoBX() {
                    return JBYangLaoBX;
                }

                public void setJBYangLaoBX(double JBYangLaoBX) {
                    this.JBYangLaoBX = JBYangLaoBX;
                }

                public double getGSBX() {
                    return GSBX;
                }

                public void setGSBX(double GSBX) {
                    this.GSBX = GSBX;
                }

                public double getShiYeBX() {
                    return ShiYeBX;
                }

                public void setShiYeBX(double ShiYeBX) {
                    this.ShiYeBX = ShiYeBX;
                }

                public double getJBYiLiaoBX() {
                    return JBYiLiaoBX;
                }

                public void setJBYiLiaoBX(double JBYiLiaoBX) {
                    this.JBYiLiaoBX = JBYiLiaoBX;
                }

                public double getZDJBYLBZ() {
                    return ZDJBYLBZ;
                }

                public void setZDJBYLBZ(double ZDJBYLBZ) {
                    this.ZDJBYLBZ = ZDJBYLBZ;
                }

                public double getShengYuBX() {
                    return ShengYuBX;
                }

                public void setShengYuBX(double ShengYuBX) {
                    this.ShengYuBX = ShengYuBX;
                }

                public double getCBJ() {
                    return CBJ;
                }

                public void setCBJ(double CBJ) {
                    this.CBJ = CBJ;
                }

                public double getZFGJJ() {
                    return ZFGJJ;
                }

                public void setZFGJJ(double ZFGJJ) {
                    this.ZFGJJ = ZFGJJ;
                }
            }
        }
    }
}
