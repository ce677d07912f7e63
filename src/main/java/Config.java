/*
 * Reads two UTF strings from a classpath resource named by the language and keeps them as the link
 * head and tail; a null head means there is no link.
 */
import java.io.DataInputStream;

class Config {

    private String linkHead;
    private String linkTail;

    void load(String lang) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(getClass().getResourceAsStream("/" + lang));
            // Held locally so both fields change only after both reads succeed; a failed read
            // leaves them as they were.
            String head = in.readUTF();
            linkTail = in.readUTF();
            linkHead = head;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    boolean hasNoLink() {
        return linkHead == null;
    }

    String getLinkHead() {
        return linkHead;
    }

    String getLinkTail() {
        return linkTail;
    }
}
