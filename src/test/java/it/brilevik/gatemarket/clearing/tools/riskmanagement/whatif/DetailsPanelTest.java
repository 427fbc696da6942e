/*
 * Checks DetailsPanel in two ways: by reading the text of every nested JLabel, and by sending
 * mouse presses straight to its showDetailLbl. It covers which map values appear, and with which
 * suffix, for a bonds panel versus an equities panel. It also covers how left presses toggle the
 * detail grid while every press reaches the caller's listener.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class DetailsPanelTest {

    static List<String> texts(DetailsPanel panel) {
        List<String> texts = new ArrayList<String>();
        for (JLabel label : PortfolioSelectionPanelTest.find(panel, JLabel.class)) {
            texts.add(label.getText());
        }
        return texts;
    }

    /**
     * dispatchEvent delivers the press synchronously to the label's listeners. The event carries
     * the given button and modifier mask, one click at (1,1), and no popup trigger.
     */
    static void press(JLabel label, int button, int mask) {
        label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, mask, 1, 1, 1, false, button));
    }

    @Test
    void gridsShowTheMapValuesWithPercentAfterNonBlankFactors() {
        // For "Bonds" the Mvp_ and Es_ keys are shown. A factor gets " %" unless it is blank (" "
        // stays as it is), a margin stays plain, and the "Non Corporate Bond" heading appears.
        Map<String, String> bonds = Map.of("Mvp_AdjustmentFactor", "12.5", "Es_AdjustmentFactor", " ", "Es_TotalMargin", "900");
        List<String> bondTexts = texts(new DetailsPanel(bonds, null, "Bonds"));
        assertTrue(bondTexts.contains("12.5 %"));
        assertTrue(bondTexts.contains(" "));
        assertTrue(bondTexts.contains("900"));
        assertTrue(bondTexts.contains("Non Corporate Bond"));

        Map<String, String> other = Map.of("AdjustmentFactor", "3", "MTMMargin", "40", "Mvp_AdjustmentFactor", "12.5");
        // For other types only unprefixed keys count, so the Mvp_ factor and the bond heading are
        // absent.
        List<String> otherTexts = texts(new DetailsPanel(other, null, "Equities"));
        assertTrue(otherTexts.contains("3 %"));
        assertTrue(otherTexts.contains("40"));
        assertFalse(otherTexts.contains("12.5 %"));
        assertFalse(otherTexts.contains("Non Corporate Bond"));
    }

    @Test
    void leftPressTogglesTheGridAndTheExtraListenerHearsIt() {
        List<MouseEvent> heard = new ArrayList<MouseEvent>();
        DetailsPanel panel = new DetailsPanel(Map.of(), new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                heard.add(event);
            }
        }, "Bonds");
        panel.setMessage("Margin changed");
        assertTrue(texts(panel).contains("Margin changed"));
        // The detail grid is the panel's BorderLayout centre component, and it starts hidden.
        java.awt.Component grid = ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
        assertFalse(grid.isVisible());

        // A right press does not toggle the grid.
        press(panel.showDetailLbl, MouseEvent.BUTTON3, InputEvent.BUTTON3_DOWN_MASK);
        assertFalse(grid.isVisible());

        press(panel.showDetailLbl, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK);
        assertTrue(grid.isVisible());
        assertEquals("<html><strong>Hide details</strong></html>", panel.showDetailLbl.getText());

        press(panel.showDetailLbl, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK);
        assertFalse(grid.isVisible());
        assertEquals("<html><strong>Show details ...</strong></html>", panel.showDetailLbl.getText());
        // Three is the right press plus two left ones, so the extra listener hears every button.
        assertEquals(3, heard.size());
    }
}
