/*
 * Stacks an instruction label and two radio buttons above a margin tree view built from the same
 * risk and controller objects. Picking a button sends its action command, EMPTY_PORTFOLIO or
 * EXISTING_PORTFOLIO, to the controller through PortfolioTypeListener. The remaining public
 * methods pass straight through to the tree view, so callers fill, query and clear the tree
 * through this panel. Every visible text comes from bcp.getString with the toolId read in the
 * constructor.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.whatif;

import it.brilevik.gatemarket.clearing.tools.riskmanagement.common.u;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import unnamed.bcp;
import unnamed.ep;

public class PortfolioSelectionPanel
extends JPanel {
    private it.brilevik.gatemarket.clearing.tools.riskmanagement.margin.b marginTreeView;
    private JRadioButton emptyPortfolioRbtn;
    private JRadioButton existingPortfolioRbtn;
    private ActionListener portfolioTypeListener;
    private String toolId;

    /**
     * Order matters: toolId and portfolioTypeListener must both be set before createSelectionPanel
     * runs, since it uses the first for every text lookup and attaches the second to both buttons.
     */
    public PortfolioSelectionPanel(ep risk, u controller) {
        this.marginTreeView = new it.brilevik.gatemarket.clearing.tools.riskmanagement.margin.b(risk, controller);
        this.marginTreeView.setTitle("");
        this.toolId = risk.aw().aH().JT();
        this.portfolioTypeListener = new PortfolioTypeListener(this, controller);
        this.setLayout(new BorderLayout());
        this.add(this.createSelectionPanel(), "North");
        this.add(this.marginTreeView, "Center");
    }

    private JPanel createSelectionPanel() {
        JPanel selectionPanel = new JPanel();
        selectionPanel.setLayout(new BorderLayout());
        JLabel selectionMsgLbl = new JLabel(bcp.getString(this.toolId, "PORTFOLIO_SELECTION_MSG"));
        // The message uses an 8-point plain version of the label's default font.
        selectionMsgLbl.setFont(selectionMsgLbl.getFont().deriveFont(Font.PLAIN, 8.0f));
        JPanel radioButtonPanel = new JPanel();
        radioButtonPanel.setLayout(new BoxLayout(radioButtonPanel, BoxLayout.Y_AXIS));
        this.emptyPortfolioRbtn = new JRadioButton(bcp.getString(this.toolId, "EMPTY_PORTFOLIO"));
        this.emptyPortfolioRbtn.setActionCommand("EMPTY_PORTFOLIO");
        this.existingPortfolioRbtn = new JRadioButton(bcp.getString(this.toolId, "EXISTING_PORTFOLIO"));
        this.existingPortfolioRbtn.setActionCommand("EXISTING_PORTFOLIO");
        // setSelected does not fire an ActionEvent, so this preselection is never sent to the
        // controller; only later user clicks are.
        this.existingPortfolioRbtn.setSelected(true);
        radioButtonPanel.add(this.emptyPortfolioRbtn);
        radioButtonPanel.add(this.existingPortfolioRbtn);
        // The group allows only one selected button at a time. It needs no field because each
        // button's model keeps a reference to it.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(this.emptyPortfolioRbtn);
        buttonGroup.add(this.existingPortfolioRbtn);
        selectionPanel.add(selectionMsgLbl, "North");
        selectionPanel.add(radioButtonPanel, "Center");
        selectionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Both buttons share one listener, and the action commands set above tell it which one was
        // chosen. Clicking the already selected button fires again with the same command.
        this.emptyPortfolioRbtn.addActionListener(this.portfolioTypeListener);
        this.existingPortfolioRbtn.addActionListener(this.portfolioTypeListener);
        return selectionPanel;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.marginTreeView.setEnabled(enabled);
    }

    /**
     * This method and those below pass their arguments unchanged to the tree view and return its
     * results; this class adds no checks or state of its own.
     */
    public boolean containsPortfolio(String portfolio) {
        return this.marginTreeView.cL(portfolio);
    }

    public void setTreeData(Map map, String portfolio) {
        this.marginTreeView.i(map, portfolio);
    }

    public void addTreeData(Map map, String portfolio) {
        this.marginTreeView.j(map, portfolio);
    }

    public void selectPortfolio(String portfolio) {
        this.marginTreeView.cJ(portfolio);
    }

    public void clearTreeView() {
        this.marginTreeView.kH();
    }

    public Map getTreeData() {
        return this.marginTreeView.kF();
    }

    public void setTreeTitle(String title) {
        this.marginTreeView.cM(title);
    }

    public List getTreeItems() {
        return this.marginTreeView.kG();
    }
}
