/*
 * Gson form of the company news list. Each item carries a title, a subtitle, an image link, an
 * HTML body and a millisecond date.
 */
package cn.ixmetix.ghr.bean;

import java.util.List;

/**
 * Answer of ent/news.jc: the company's news items.
 */
public class Bean_CompanyDynamic {

    /**
     * Null when the key is absent.
     */
    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }

    public static class NewsBean {

        private String title;
        // epoch milliseconds
        private long date;
        private String image_url;
        private String sub_title;
        // HTML
        private String content;

        public String getTitle() {
            return title;
        }

        public long getDate() {
            return date;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getContent() {
            return content;
        }
    }
}
