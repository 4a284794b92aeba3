/*
 * Click handler that starts MainActivity from the AllProductsTejari screen and does not finish
 * that screen, so it stays on the back stack.
 */
package ir.belnemex.amlak;

import android.content.Intent;
import android.view.View;

class TejariHomeClickListener
    implements android.view.View.OnClickListener
{

    final AllProductsTejari tejari;

    TejariHomeClickListener(AllProductsTejari tejari)
    {
        this.tejari = tejari;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(tejari, MainActivity.class);
        tejari.startActivity(intent);
    }
}
