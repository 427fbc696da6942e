/*
 * A titled panel showing a scrollable tree of portfolios. Each portfolio name is a child of the
 * root, and each entry of its map is a child of that name, labelled "key: value". The name-to-map
 * store is what counts: every change to it rebuilds the whole tree through reloadTree. The root
 * label and the selection are set on the tree nodes directly.
 */
package it.brilevik.gatemarket.clearing.tools.riskmanagement.margin;

import it.brilevik.gatemarket.clearing.tools.riskmanagement.common.u;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import unnamed.ep;

/**
 * The margin tree view: a tree whose root holds the portfolios, each portfolio's map entries
 * shown as its children.
 */
public class b
extends JPanel {
    /**
     * Insertion order drives the tree, kF and kG. Putting an existing name replaces its map but
     * keeps its place: j(m1,"P1"), j(m2,"P2"), j(m3,"P1") shows P1 (with m3) and then P2.
     */
    private final Map<String, Map> portfolios = new LinkedHashMap<String, Map>();
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
    private final DefaultTreeModel treeModel = new DefaultTreeModel(this.root);
    private final JTree tree = new JTree(this.treeModel);

    public b(ep risk, u controller) {
        super(new BorderLayout());
        this.add(new JScrollPane(this.tree), "Center");
    }

    public void setTitle(String title) {
        this.setBorder(BorderFactory.createTitledBorder(title));
    }

    /**
     * setTreeData: the tree holds just this portfolio.
     */
    public void i(Map map, String portfolio) {
        // Clearing first makes i a full replace; j then stores the map and rebuilds the tree once.
        this.portfolios.clear();
        this.j(map, portfolio);
    }

    /**
     * addTreeData
     */
    public void j(Map map, String portfolio) {
        this.portfolios.put(portfolio, map);
        this.reloadTree();
    }

    /**
     * containsPortfolio
     */
    public boolean cL(String portfolio) {
        return this.portfolios.containsKey(portfolio);
    }

    /**
     * selectPortfolio
     */
    public void cJ(String portfolio) {
        // Matches the root's direct children by name. No match leaves the selection as it is, and
        // a null name throws NullPointerException.
        for (int k = 0; k < this.root.getChildCount(); k++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) this.root.getChildAt(k);
            if (portfolio.equals(node.getUserObject())) {
                this.tree.setSelectionPath(new TreePath(node.getPath()));
            }
        }
    }

    /**
     * clearTreeView
     */
    public void kH() {
        this.portfolios.clear();
        this.reloadTree();
    }

    /**
     * getTreeData: portfolio name to its map, in order.
     */
    public Map kF() {
        // Copies the outer map only; the portfolio maps inside are the same objects.
        return new LinkedHashMap<String, Map>(this.portfolios);
    }

    /**
     * setTreeTitle: the root's label.
     */
    public void cM(String title) {
        // nodeChanged refreshes just the root label, leaving the children untouched.
        this.root.setUserObject(title);
        this.treeModel.nodeChanged(this.root);
    }

    /**
     * getTreeItems: the portfolio names, in order.
     */
    public List kG() {
        return new ArrayList<String>(this.portfolios.keySet());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // JPanel.setEnabled does not reach child components, so the tree is switched explicitly.
        this.tree.setEnabled(enabled);
    }

    private void reloadTree() {
        // Rebuilds from scratch. Entries under a portfolio follow its map's iteration order. The
        // nodes are edited without model events, so reload tells the JTree that the whole
        // structure changed.
        this.root.removeAllChildren();
        for (Map.Entry<String, Map> portfolio : this.portfolios.entrySet()) {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(portfolio.getKey());
            for (Object item : portfolio.getValue().entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                node.add(new DefaultMutableTreeNode(entry.getKey() + ": " + entry.getValue()));
            }
            this.root.add(node);
        }
        this.treeModel.reload();
    }
}
