/*
 * Tests PortfolioSelectionPanel through components found by a recursive search. It covers the
 * radio button texts and the type strings they send to the controller. It also covers the tree's
 * portfolios, root label, selection and clearing, and that disabling the panel reaches only the
 * tree. DetailsPanelTest reuses find.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

import unnamed.ep;

class PortfolioSelectionPanelTest {

    /**
     * Depth-first: a match is added before its own descendants are searched. Results therefore
     * follow each container's component order, which the button indexes below rely on.
     */
    static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    @Test
    void radioButtonsShowTheBundleTextsAndReachTheController() {
        List<String> commands = new ArrayList<String>();
        // The method reference implements u.cD by recording each type string it is given.
        PortfolioSelectionPanel panel = new PortfolioSelectionPanel(new ep("whatif"), commands::add);
        List<JRadioButton> buttons = find(panel, JRadioButton.class);

        assertEquals("An empty portfolio", buttons.get(0).getText());
        assertEquals("An existing portfolio", buttons.get(1).getText());
        // doClick fires the button's action synchronously, so the controller has been called by
        // the next line.
        buttons.get(0).doClick();
        buttons.get(1).doClick();
        assertEquals(Arrays.asList("EMPTY_PORTFOLIO", "EXISTING_PORTFOLIO"), commands);
    }

    @Test
    void treeHoldsSelectsAndClearsPortfolios() {
        PortfolioSelectionPanel panel = new PortfolioSelectionPanel(new ep("whatif"), type -> { });
        JTree tree = find(panel, JTree.class).get(0);
        Map<String, String> first = Map.of("Margin", "10");
        Map<String, String> second = Map.of("Margin", "20");

        panel.setTreeData(first, "P1");
        panel.addTreeData(second, "P2");
        panel.setTreeTitle("Portfolios");
        assertTrue(panel.containsPortfolio("P2"));
        assertFalse(panel.containsPortfolio("P3"));
        assertEquals(Arrays.asList("P1", "P2"), panel.getTreeItems());
        assertEquals(Map.of("P1", first, "P2", second), panel.getTreeData());
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        assertEquals("Portfolios", root.getUserObject());
        // Child 1 of the root is P2, and its first child is the map entry as "key: value".
        assertEquals("Margin: 20", root.getChildAt(1).getChildAt(0).toString());

        panel.selectPortfolio("P2");
        assertEquals("P2", tree.getSelectionPath().getLastPathComponent().toString());

        // setTreeData replaces every portfolio, not just the one named.
        panel.setTreeData(second, "P3");
        assertEquals(Arrays.asList("P3"), panel.getTreeItems());
        panel.clearTreeView();
        assertTrue(panel.getTreeItems().isEmpty());
        // root was fetched before the clear, so the same root node is kept and only its children
        // go.
        assertEquals(0, root.getChildCount());
    }

    @Test
    void setEnabledSwitchesTheTreeOnly() {
        PortfolioSelectionPanel panel = new PortfolioSelectionPanel(new ep("whatif"), type -> { });
        // The radio buttons stay enabled, so a portfolio type can still be chosen.
        panel.setEnabled(false);
        assertFalse(find(panel, JTree.class).get(0).isEnabled());
        for (JRadioButton button : find(panel, JRadioButton.class)) {
            assertTrue(button.isEnabled());
        }
    }
}
