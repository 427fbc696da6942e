package org.jdesktop.swingx.plaf.basic;

import java.util.Calendar;

import javax.swing.JComponent;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.CompoundHighlighter;
import org.jdesktop.swingx.decorator.Highlighter;

/**
 * <p>A rendering handler which applies various highlighters to a given rendering component.
 * 
 * The highlighters are held by a {@link org.jdesktop.swingx.decorator.CompoundHighlighter}. 
 * Use {@link HighlightingRenderingHandler#addHighlighters(Highlighter...)} 
 * and {@link HighlightingRenderingHandler#setHighlighters(Highlighter...)} to add or set the highlighters. 
 * To remove a highlighter, use {@link HighlightingRenderingHandler#getCompoundHighlighter()} 
 * to get the underlying highlighter.</p>
 * 
 * @see org.jdesktop.swingx.decorator.CompoundHighlighter
 */
public class HighlightingRenderingHandler extends BasicCalendarRenderingHandler {
    
    /**
     * One day highlighter is reused for every cell and updated with that cell's date and state
     * before use.
     */
    private CalendarAdapter dayHighlighter;
    
    /**
     * Underlying component highlighter. 
     */
    private CompoundHighlighter compoundHighlighter;

    /**
     * This replaces all highlighters, while addHighlighters appends to the existing ones in the
     * order given.
     */
    public void setHighlighters(Highlighter... highlighters) {
        getCompoundHighlighter().setHighlighters(highlighters);
    }

    public void addHighlighters(Highlighter... highlighters) {
        for (Highlighter hi : highlighters) {
            getCompoundHighlighter().addHighlighter(hi);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JComponent prepareRenderingComponent(JXMonthView monthView, Calendar date, CalendarState state) {
        // The base class prepares the component first, and the highlighters decorate that result.
        JComponent defaultComponent = super.prepareRenderingComponent(monthView, date, state);
        ComponentAdapter adapter = getDayHighlighter(monthView, date, state);
        // The cast requires every highlighter in the compound to return a JComponent.
        return (JComponent) getCompoundHighlighter().highlight(defaultComponent, adapter);
    }
    
    /**
     * Returns the underlying component highlighter. This is needed to add or remove a highlighter.
     */
    protected CompoundHighlighter getCompoundHighlighter() {
        // The compound highlighter is created on first use, so highlighters can be added before
        // any rendering.
        if (compoundHighlighter == null) {
            compoundHighlighter = new CompoundHighlighter();
        }
        return compoundHighlighter;
    }
    
    /**
     * Returns the day highlighter for the specified month view, updated for the given date and state.
     */
    protected CalendarAdapter getDayHighlighter(JXMonthView monthView, Calendar date, CalendarState state) {
        if (dayHighlighter == null) {
            // The highlighter is bound to the month view of the first call; later calls reuse it
            // whatever month view is passed.
            dayHighlighter = new CalendarAdapter(monthView);
        }
        // update date and state
        return dayHighlighter.install(date, state);
    }

}
