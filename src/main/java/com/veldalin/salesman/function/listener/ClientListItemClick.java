/*
 * Opens the detail screen of the tapped client. The client is taken from ClientFragment's static
 * list, passed as a Serializable under "client" and shown in R.id.layout with a back-stack entry.
 */
package com.veldalin.salesman.function.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.ClientDetailFragment;
import com.veldalin.salesman.function.ClientFragment;
import com.veldalin.salesman.function.FunctionFragment;

public class ClientListItemClick implements AdapterView.OnItemClickListener {

    public ClientListItemClick() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Focus is removed from the search field before leaving the list.
        ClientFragment.et_search.clearFocus();
        // The position indexes ClientFragment.dataList directly, so that list must be in the same
        // order as the rows the adapter shows.
        ClientBean client = ClientFragment.dataList.get(position);
        ClientDetailFragment mClientDetailFragment = new ClientDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("client",client);
        mClientDetailFragment.setArguments(bundle);
        FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout,mClientDetailFragment).commit();
    }
}
