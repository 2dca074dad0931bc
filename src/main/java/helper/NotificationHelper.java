/*
 * Holds one notification's title, msg, imag and id as strings, which the constructor sets and
 * plain getters and setters expose. The fields are also public, so callers can bypass the setters.
 */
package helper;

public class NotificationHelper
{
    public String title ;
    public String msg ;
    public String imag ;
    public String id ;

    public NotificationHelper(String title, String msg, String imag, String id) {
        this.title = title;
        this.msg = msg;
        this.imag = imag;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getImag() {
        return imag;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImag(String imag) {
        this.imag = imag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
