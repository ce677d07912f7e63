import java.io.DataInputStream;

class Config {

    private String linkHead;
    private String linkTail;

    void load(String lang) {
        try {
            DataInputStream in = new DataInputStream(getClass().getResourceAsStream("/" + lang));
            String head = in.readUTF();
            linkTail = in.readUTF();
            linkHead = head;
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isReady() {
        return linkHead == null;
    }

    String getLinkHead() {
        return linkHead;
    }

    String getLinkTail() {
        return linkTail;
    }
}
