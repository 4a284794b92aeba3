package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * Copies the search dialog's fields into extras for SearchProductsActivity. Empty text fields are
 * sent as empty strings, not null.
 */
class TejariSearchDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final AllProductsTejari tejari;
    private final CheckBox anCheckBox;
    private final CheckBox paCheckBox;
    private final EditText priceMinEdit;
    private final EditText priceMaxEdit;
    private final EditText areaMinEdit;
    private final EditText areaMaxEdit;
    private final EditText ageMinEdit;
    private final EditText ageMaxEdit;
    private final EditText khabEdit;

    /**
     * The argument order matters: the khab field comes first, then price min and max, area min and
     * max, age min and max, and the two checkboxes. Swapping two fields mixes up the filters
     * without any error.
     */
    TejariSearchDialogListener(AllProductsTejari tejari, EditText edittext, EditText edittext1, EditText edittext2, EditText edittext3, EditText edittext4, EditText edittext5, EditText edittext6, CheckBox checkbox, CheckBox checkbox1)
    {
        this.tejari = tejari;
        khabEdit = edittext;
        priceMinEdit = edittext1;
        priceMaxEdit = edittext2;
        areaMinEdit = edittext3;
        areaMaxEdit = edittext4;
        ageMinEdit = edittext5;
        ageMaxEdit = edittext6;
        anCheckBox = checkbox;
        paCheckBox = checkbox1;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        String s = khabEdit.getText().toString();
        String s1;
        String s2;
        String s3;
        String s4;
        String s5;
        String s6;
        String s7;
        String s8;
        String s9;
        Intent intent;
        // With no spinner selection, the "adres1" extra is sent as null.
        if (tejari.spinner.getSelectedItem() != null)
        {
            s1 = tejari.spinner.getSelectedItem().toString();
        } else
        {
            s1 = null;
        }
        s2 = priceMinEdit.getText().toString();
        s3 = priceMaxEdit.getText().toString();
        s4 = areaMinEdit.getText().toString();
        s5 = areaMaxEdit.getText().toString();
        s6 = ageMinEdit.getText().toString();
        s7 = ageMaxEdit.getText().toString();
        // A checked box sends a fixed marker string, and an unchecked box sends null.
        if (anCheckBox.isChecked())
        {
            s8 = "\u062F\u0627\u0631\u062F";
        } else
        {
            s8 = null;
        }
        if (paCheckBox.isChecked())
        {
            s9 = "\u062F\u0627\u0631\u062F";
        } else
        {
            s9 = null;
        }
        intent = new Intent(tejari, SearchProductsActivity.class);
        intent.putExtra("adres1", s1);
        intent.putExtra("khab", s);
        intent.putExtra("ge1", s2);
        intent.putExtra("ge2", s3);
        intent.putExtra("zi1", s4);
        intent.putExtra("zi2", s5);
        intent.putExtra("se1", s6);
        intent.putExtra("se2", s7);
        intent.putExtra("an", s8);
        intent.putExtra("pa", s9);
        // The search screen receives both the search endpoint and the detail endpoint.
        intent.putExtra("url", "http://api.listings.example/search_tejari.php");
        intent.putExtra("url_detail", "http://api.listings.example/details_tejari.php");
        tejari.startActivity(intent);
    }
}
