package model;

/**
 * One chat row: its type, "Left_chat" or "Right_chat", and its text.
 */
public class ChatMessage {
    /**
     * Null until setType. Nothing limits it to the two values.
     */
    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
