package app.websocket;

public class TextModel extends BaseModel {

    @e.l.a.q_2(name = "text")
    private String text;

    /**
     * Passing null is fine because BaseModel never reads its builder.
     */
    protected TextModel() {
        super(null);
    }
}
