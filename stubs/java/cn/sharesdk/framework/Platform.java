/*
 * Stand-in for ShareSDK's Platform (cn.sharesdk, served only from Mob's own repository; sharing
 * needs the platforms' apps and servers). A platform has a name (e.g. "Wechat"); ShareParams
 * records what the app sets; share() shares nothing and reports through the listener's onError
 * that the platform is not available here ("该平台在此不可用").
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    /** The action code passed to the listener for share(). */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException("该平台在此不可用"));
        }
    }

    /**
     * The content of a share, kept as a map under the setters' names ("title", "text", "url", ...).
     */
    public static class ShareParams {
        private final HashMap<String, Object> map = new HashMap<>();

        public void setText(String text) {
            map.put("text", text);
        }

        public void setTitle(String title) {
            map.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            map.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            map.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            map.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            map.put("imagePath", imagePath);
        }

        public void setFilePath(String filePath) {
            map.put("filePath", filePath);
        }

        public void setSite(String site) {
            map.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            map.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            map.put("shareType", shareType);
        }

        public HashMap<String, Object> toMap() {
            return map;
        }
    }
}
