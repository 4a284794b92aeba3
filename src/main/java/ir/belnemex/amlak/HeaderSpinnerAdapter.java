/*
 * Wraps an ArrayAdapter so that a header row sits at position 0 ahead of its items, for a spinner
 * or a list. Every position above 0 is shifted down by one and passed to the delegate, while
 * observers, stable ids and emptiness come straight from it. The header is disabled and carries no
 * item, and the drop-down shows a blank view for it unless a drop-down header layout is given.
 */
package ir.belnemex.amlak;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class HeaderSpinnerAdapter implements ListAdapter, SpinnerAdapter {

    protected ArrayAdapter delegate;
    protected LayoutInflater inflater;
    protected Context context;

    protected int headerLayout, dropDownHeaderLayout;

    public HeaderSpinnerAdapter(ArrayAdapter delegate, int headerLayout,
                                int dropDownHeaderLayout, Context ctx) {
        this.delegate = delegate;
        this.context = ctx;
        this.headerLayout = headerLayout;
        this.dropDownHeaderLayout = dropDownHeaderLayout;
        inflater = LayoutInflater.from(context);
    }

    public HeaderSpinnerAdapter(ArrayAdapter delegate, int headerLayout,
                                Context ctx) {
        // -1 marks that there is no drop-down header layout, and getDropDownView then returns an
        // empty View for position 0.
        this(delegate, headerLayout, -1, ctx);
    }

    protected View inflateHeader(ViewGroup viewGroup) {
        // attachToRoot false applies the parent's layout params without adding the view to it; the
        // caller adds it.
        return inflater.inflate(headerLayout, viewGroup, false);
    }

    protected View inflateDropDownHeader(ViewGroup viewGroup) {
        return inflater.inflate(dropDownHeaderLayout, viewGroup, false);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {

        if (position == 0) {
            if (dropDownHeaderLayout == -1)
                view = new View(context);
            else
                view = inflateDropDownHeader(viewGroup);
        } else
            view = delegate.getDropDownView(position - 1, null, viewGroup);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        delegate.registerDataSetObserver(dataSetObserver);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        delegate.unregisterDataSetObserver(dataSetObserver);

    }

    // Do not override
    @Override
    final public View getView(int position, View view, ViewGroup viewGroup) {

        // The recycled view is ignored: each call inflates a fresh header or asks the delegate
        // with null, so a header view is never reused for an item.
        if (position == 0)
            view = inflateHeader(viewGroup);
        else
            view = delegate.getView(position - 1, null, viewGroup);

        return view;
    }

    @Override
    public int getCount() {
        // An empty delegate gives 0, so no lone header shows; a delegate with 3 items gives 4
        // rows.
        return (delegate.getCount() == 0) ? 0 : (delegate.getCount() + 1);
    }

    @Override
    public Object getItem(int position) {
        if (position == 0)
            return null;
        // Delegate items must be Strings, or this cast throws.
        return (String) delegate.getItem(position - 1);
    }

    @Override
    public long getItemId(int id) {
        // Position 0, the header, maps to id -1.
        if (id < 1)
            return id - 1;
        else
            return delegate.getItemId(id - 1);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public int getItemViewType(int position) {
        // header has same view type than the rest
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // header has same view type than the rest
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

}
