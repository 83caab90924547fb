/*
 * Serializable entry for one virtual background: an image, an mp4, an isNew flag and a title. The
 * getters and setters only read and write the public fields.
 */
package chinatelecom.com.zhibo.bean;

import java.io.Serializable;

public class VirtualBackgroundInfosBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps entries serialized earlier readable while the fields stay
     * compatible.
     */
    public static final long serialVersionUID = 2072893447591548402L;
    public String image;
    public String mp4;
    public String isNew;
    public String title;


    public String getImage() {
        return image;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getMp4() {
        return mp4;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
