/*
 * Routes property changes: the "monthView.renderingHandler" event makes the UI update its
 * rendering handler and is not passed on, while every other event is forwarded unchanged to the
 * wrapped delegate listener.
 */
package org.jdesktop.swingx.plaf.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener for renderingHandler property changes.
 */
class RenderingHandlerListener implements PropertyChangeListener {

    final PropertyChangeListener delegate;
    final MyMonthViewUI ui;
    
    RenderingHandlerListener(MyMonthViewUI ui, PropertyChangeListener delegate) {
        this.ui = ui;
        this.delegate = delegate;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        if ("monthView.renderingHandler".equals(evt.getPropertyName())) {
            ui.updateRenderingHandler();
        } else {
            delegate.propertyChange(evt);
        }
    }
}
