/*
 * Runs when the search button of AllProductsActivity's filter dialog is pressed. It reads the text
 * fields, the area spinner and the two checkboxes captured at construction and puts them as string
 * extras on an intent, together with the search and detail URLs. It then starts
 * SearchProductsActivity. The spinner is read through the activity, so it is the one set by the
 * latest showSearchDialog call.
 */
package ir.belnemex.amlak;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

    /**
     * Turns the search dialog's fields into extras and opens SearchProductsActivity.
     */
    class AllProductsSearchDialogListener implements DialogInterface.OnClickListener {
        final AllProductsActivity activity;
        private final EditText textKhab;
        private final EditText txtFrom;
        private final EditText txtTo;
        private final EditText loc_txtFrom;
        private final EditText loc_txtTo;
        private final EditText build_txtFrom;
        private final EditText build_txtTo;
        private final CheckBox anCheckBox;
        private final CheckBox parkingCheckBox;

        AllProductsSearchDialogListener(AllProductsActivity activity, EditText textKhab, EditText txtFrom,
                                  EditText txtTo, EditText loc_txtFrom, EditText loc_txtTo, EditText build_txtFrom,
                                  EditText build_txtTo, CheckBox anCheckBox, CheckBox parkingCheckBox) {
            this.activity = activity;
            this.textKhab = textKhab;
            this.txtFrom = txtFrom;
            this.txtTo = txtTo;
            this.loc_txtFrom = loc_txtFrom;
            this.loc_txtTo = loc_txtTo;
            this.build_txtFrom = build_txtFrom;
            this.build_txtTo = build_txtTo;
            this.anCheckBox = anCheckBox;
            this.parkingCheckBox = parkingCheckBox;
        }

        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Every value starts as null, so fields the user left unset go out as null extras.
            String cb_adres1 = null, cb_khab = null, cb_geymat1 = null,
                    cb_geymat2 = null, cb_zirbana1 = null, cb_zirbana2 = null,
                    cb_sen1 = null, cb_sen2 = null, cb_anbari = null, cb_parking = null;

            // cb_khab is read first and, like the range fields, goes out as "" when left empty.
            cb_khab = this.textKhab.getText().toString();
            // With nothing selected in the spinner, adres1 is sent as null, not as an empty
            // string.
            if (this.activity.spinner.getSelectedItem() != null) {
                // The selected item's toString is sent as it is.
                cb_adres1 = this.activity.spinner.getSelectedItem().toString();
            }
            // Text fields are never null; an empty field is sent as "". txtFrom/txtTo give
            // ge1/ge2, loc_ gives zi1/zi2, and build_ gives se1/se2.
            cb_geymat1 = this.txtFrom.getText().toString();
            cb_geymat2 = this.txtTo.getText().toString();
            cb_zirbana1 = this.loc_txtFrom.getText().toString();
            cb_zirbana2 = this.loc_txtTo.getText().toString();
            cb_sen1 = this.build_txtFrom.getText().toString();
            cb_sen2 = this.build_txtTo.getText().toString();
            // Unchecked boxes leave an and pa null; checked boxes send a fixed marker string.
            if (this.anCheckBox.isChecked()) {
                cb_anbari = "دارد";
            }
            if (this.parkingCheckBox.isChecked()) {
                cb_parking = "دارد";
            }

            // Search Function
            Intent intent = new Intent(this.activity, SearchProductsActivity.class);
            // The keys are fixed strings that the receiving screen must read by the same names:
            // adres1, khab, ge1, ge2, zi1, zi2, se1, se2, an, pa, url and url_detail.
            intent.putExtra("adres1", cb_adres1);
            intent.putExtra("khab", cb_khab);
            intent.putExtra("ge1", cb_geymat1);
            intent.putExtra("ge2", cb_geymat2);
            intent.putExtra("zi1", cb_zirbana1);
            intent.putExtra("zi2", cb_zirbana2);
            intent.putExtra("se1", cb_sen1);
            intent.putExtra("se2", cb_sen2);
            intent.putExtra("an", cb_anbari);
            intent.putExtra("pa", cb_parking);
            // search_sell.php is queried with the filters; details_sell.php is passed along as the
            // detail endpoint for the results.
            intent.putExtra("url",
                    "http://mobile.realty.example/search_sell.php");
            intent.putExtra("url_detail",
                    "http://mobile.realty.example/details_sell.php");
            // Started with startActivity, not for a result, so the code-100 reload in
            // onActivityResult does not apply to this launch.
            this.activity.startActivity(intent);
        }
    }
