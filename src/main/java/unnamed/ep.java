package unnamed;

/**
 * The risk tool handed to the what-if panels; it answers its tool id through
 * aw().aH().JT().
 */
public class ep {
    private final String toolId;

    public ep(String toolId) {
        this.toolId = toolId;
    }

    public ep aw() {
        return this;
    }

    public ep aH() {
        return this;
    }

    public String JT() {
        return this.toolId;
    }
}
