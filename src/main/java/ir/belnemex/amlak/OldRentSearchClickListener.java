/*
 * Gathers the rent search filters from a dialog's fields when the dialog button it is registered
 * on is pressed. It then opens SearchProductsRent with those filters as intent extras, along with
 * the old-rent search and detail endpoints. Text fields are passed as typed, so an empty field
 * arrives as an empty string. The spinner and both check boxes map to null when nothing is
 * selected or the box is unchecked.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

class OldRentSearchClickListener implements DialogInterface.OnClickListener {
    final AllProductsOldRent activity;
    private final EditText khabInput;
    private final EditText ejInput2;
    private final EditText ejInput1;
    private final EditText geInput1;
    private final EditText geInput2;
    private final EditText ziInput1;
    private final EditText ziInput2;
    private final EditText seInput1;
    private final EditText seInput2;
    private final CheckBox anCheckBox;
    private final CheckBox paCheckBox;

    /**
     * Parameters come in the order khab, then the ge, ej, zi and se pairs, then the two check
     * boxes, which differs from the field declaration order; callers must follow this parameter
     * order.
     */
    OldRentSearchClickListener(AllProductsOldRent activity, EditText khabInput, EditText geInput1, EditText geInput2,
                       EditText ejInput1, EditText ejInput2, EditText ziInput1, EditText ziInput2, EditText seInput1,
                       EditText seInput2, CheckBox anCheckBox, CheckBox paCheckBox) {
        this.activity = activity;
        this.khabInput = khabInput;
        this.geInput1 = geInput1;
        this.geInput2 = geInput2;
        this.ejInput1 = ejInput1;
        this.ejInput2 = ejInput2;
        this.ziInput1 = ziInput1;
        this.ziInput2 = ziInput2;
        this.seInput1 = seInput1;
        this.seInput2 = seInput2;
        this.anCheckBox = anCheckBox;
        this.paCheckBox = paCheckBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String ge1;
        String ge2;
        String ej1;
        String ej2;
        String khab;
        String zi1;
        String zi2;
        String se1;
        String se2;
        String an;
        String pa;
        String adres1;

        khab = khabInput.getText().toString();
        // With no selection the adres1 extra is null, which the receiver can tell apart from an
        // empty text field.
        if (activity.spinner.getSelectedItem() != null)
            adres1 = activity.spinner.getSelectedItem().toString();
        else
            adres1 = null;
        ge1 = geInput1.getText().toString();
        ge2 = geInput2.getText().toString();
        ej1 = ejInput1.getText().toString();
        ej2 = ejInput2.getText().toString();
        zi1 = ziInput1.getText().toString();
        zi2 = ziInput2.getText().toString();
        se1 = seInput1.getText().toString();
        se2 = seInput2.getText().toString();
        // A checked box sends a fixed word; an unchecked box sends null rather than a separate
        // value.
        if (anCheckBox.isChecked())
            an = "دارد";
        else
            an = null;
        if (paCheckBox.isChecked())
            pa = "دارد";
        else
            pa = null;
        Intent intent = new Intent(activity, SearchProductsRent.class);
        intent.putExtra("adres1", adres1);
        intent.putExtra("khab", khab);
        intent.putExtra("ge1", ge1);
        intent.putExtra("ge2", ge2);
        intent.putExtra("ej1", ej1);
        intent.putExtra("ej2", ej2);
        intent.putExtra("zi1", zi1);
        intent.putExtra("zi2", zi2);
        intent.putExtra("se1", se1);
        intent.putExtra("se2", se2);
        intent.putExtra("an", an);
        intent.putExtra("pa", pa);
        intent.putExtra("url", "http://mobile.listings.example/search_oldr.php");
        // The detail endpoint is the same one OldRentItemClickListener sends for list rows.
        intent.putExtra("url_detail", "http://mobile.listings.example/details_oldr.php");
        activity.startActivity(intent);
    }
}
