/*
 * Gson form of a folder tree. Gson builds nested FilelistBean objects to any depth, so walking the
 * tree means recursing into each "dir" entry's getFilelist.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of filelist.jc: a tree of folders ("dir", with their own filelist) and files ("file").
 */
public class Bean_CompanySpace {

    private List<FilelistBean> filelist;

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public static class FilelistBean {

        private String name;
        // "dir" or "file"
        private String type;
        private String create_time;
        private String file_url;
        // the entries of a "dir"
        private List<FilelistBean> filelist;

        public String getName() {
            return name;
        }

        /**
         * The setters let the client change name and type after parsing.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFile_url() {
            return file_url;
        }

        public List<FilelistBean> getFilelist() {
            return filelist;
        }
    }
}
