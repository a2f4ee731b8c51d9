package app.outapp.adnews;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * One row of the news list: an ad (type 0 single image, 1 three images, 2 self-render) or a
 * content card (3 big picture, 4 three pictures, 5 video: big picture with a tag).
 */
public class AdItem {
    private final int type;
    private NativeResponse nativeResponse;
    private String title;
    private String desc;
    private String code;
    private String pic1;
    private String pic2;
    private String pic3;

    /**
     * Ad row: title, desc, code and the pictures stay null.
     */
    public AdItem(int type, NativeResponse nativeResponse) {
        this.type = type;
        this.nativeResponse = nativeResponse;
    }

    /**
     * Content row: nativeResponse stays null, so callers branch on type.
     */
    public AdItem(int type, String title, String desc, String code, String pic1, String pic2, String pic3) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.code = code;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
    }

    /**
     * Used directly as the list view type, so it must lie in 0 to 5.
     */
    public int getType() {
        return type;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCode() {
        return code;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }
}
