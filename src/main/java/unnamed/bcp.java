package unnamed;

import java.util.ResourceBundle;

/**
 * Text lookup in the resource bundle named by a tool id.
 */
public class bcp {
    public static String getString(String toolId, String key) {
        return ResourceBundle.getBundle(toolId).getString(key);
    }
}
