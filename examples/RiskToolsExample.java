/*
 * Runs a console demo and then a window demo. Seven strings go through a SpillQueue and are
 * printed as they come back. Then, on the Swing event thread, a portfolio selection panel, a
 * details panel and a highlighted month view are built and placed west to east in one frame. The
 * selection panel's controller changes the panel's own enabled state, so the panel must exist
 * before the controller is first called.
 */
import it.brilevik.gatemarket.clearing.tools.riskmanagement.common.u;
import it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif.DetailsPanel;
import it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif.PortfolioSelectionPanel;
import it.brilevik.trsp.smartenq.swpq.SpillQueue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.plaf.basic.HighlightingRenderingHandler;
import org.jdesktop.swingx.plaf.basic.MyMonthViewUI;

import unnamed.ep;

/** The three parts together: a spill queue, the what-if panels and the month view. */
public class RiskToolsExample {
    public static void main(String[] args) throws Exception {
        SpillQueue queue = new SpillQueue(3, 2, "example", Files.createTempDirectory("spill").toString());
        for (int i = 1; i <= 7; i++) {
            queue.enqueue("trade " + i);
        }
        // Loops on size rather than on a null result because dequeue waits for a new item when the
        // queue is empty, as SpillQueueTest expects; one extra dequeue would block main.
        while (queue.size() > 0) {
            System.out.println(queue.dequeue());
        }

        SwingUtilities.invokeLater(() -> {
            // The one-element array lets the lambda below reach the panel, which is built only
            // after the controller it is handed.
            PortfolioSelectionPanel[] selection = new PortfolioSelectionPanel[1];
            // Implements u.cD: "EXISTING_PORTFOLIO" enables the panel and any other type disables
            // it.
            u controller = portfolioType -> selection[0].setEnabled("EXISTING_PORTFOLIO".equals(portfolioType));
            selection[0] = new PortfolioSelectionPanel(new ep("whatif"), controller);
            selection[0].setTreeTitle("Portfolios");
            selection[0].addTreeData(Map.of("Margin", "1,200"), "Fund A");
            selection[0].addTreeData(Map.of("Margin", "800"), "Fund B");

            // Null means no extra mouse listener. For a type other than "Bonds", DetailsPanelTest
            // expects unprefixed factors shown with " %", here "12.5 %".
            DetailsPanel details = new DetailsPanel(Map.of("AdjustmentFactor", "12.5", "TotalMargin", "2,000"), null, "Equities");
            details.setMessage("What-if margin computed");

            JXMonthView monthView = new JXMonthView();
            monthView.setUI(new MyMonthViewUI());
            HighlightingRenderingHandler handler = new HighlightingRenderingHandler();
            handler.addHighlighters(new ColorHighlighter(new Color(255, 236, 179), null));
            // Set after setUI so the UI's property listener sees the change and installs this
            // handler in place of the default one.
            monthView.putClientProperty("monthView.renderingHandler", handler);

            JFrame frame = new JFrame("Risk tools");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(selection[0], BorderLayout.WEST);
            frame.add(details, BorderLayout.CENTER);
            frame.add(monthView, BorderLayout.EAST);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
