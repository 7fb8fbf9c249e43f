// Stand-in for the reading module's bookshelf page (see AppConst): a plain page.
package io.legado.app.ui.main.bookshelf.style1;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class BookshelfFragment1 extends Fragment {
    /** Set while another tab is shown. */
    public boolean tabHidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("书架");
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void onTabHide() {
        tabHidden = true;
    }
}
