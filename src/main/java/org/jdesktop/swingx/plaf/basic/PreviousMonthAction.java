package org.jdesktop.swingx.plaf.basic;

import java.awt.event.ActionEvent;

import org.jdesktop.swingx.action.AbstractActionExt;

/**
 * An Action to move to the previous month.
 * 
 * @see javax.swing.Action
 */
class PreviousMonthAction extends AbstractActionExt {

    /**
     * Each action event calls previousMonth on this UI delegate.
     */
    final MyMonthViewUI ui;
    
    PreviousMonthAction(MyMonthViewUI ui) {
        super();
        this.ui = ui;
    }
    
    public void actionPerformed(ActionEvent evt) {
        ui.previousMonth();
    }
}
