/*
 * A dialog that lists the contacts stored for one background model. newInstance puts the BgModel
 * into the arguments under "bg". onCreateView reads it back, asks BgContactStore for that model's
 * contacts as JSON strings, parses each one with ContactParser, and hands the list to a
 * ContactAdapter in a vertical RecyclerView. The OK button only dismisses the dialog.
 */
package com.rennetec.launcherapp21.colorcallscreen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennetec.launcherapp21.colorcallscreen.models.BgModel;
import com.rennetec.launcherapp21.utils.apputils.BundleUtils;

import fk.CcsIds;
import fk.CcsLayouts;

import hk.ContactAdapter;

import java.util.ArrayList;
import java.util.List;

import lk.Contact;

import mk.ContactParser;

import nk.BgContactStore;

import analytics.ClickTracker;

public class CCSContactListFragment extends DialogFragment {
    View closeButton;
    RecyclerView recyclerView;

    /**
     * Create the dialog through this method rather than the constructor, so the model is kept in
     * the arguments bundle across fragment recreation. The "bg" key must match the one read in
     * onCreateView.
     */
    public static CCSContactListFragment newInstance(BgModel model){
        CCSContactListFragment f =new CCSContactListFragment();
        Bundle b=new Bundle();
        b.putSerializable("bg",model);
        f.setArguments(b);
        return f;
    }

    private void onOkClicked(View v) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(CcsLayouts.contactListDialog, container, false);
        recyclerView = v.findViewById(CcsIds.contactList);
        closeButton = v.findViewById(CcsIds.okButton);
        // The list starts empty, so with no arguments the dialog shows no contacts.
        List<String> jsonStrings= new ArrayList<>();
        if(getArguments()!=null){
            BgModel model= BundleUtils.getSerializable(getArguments(),"bg", BgModel.class);
            jsonStrings=BgContactStore.getInstance(getContext()).getContacts(model);
        }

        // The OK click is registered through ClickTracker under the event name
        // ccs_contact_list_ok_click and ends in onOkClicked.
        ClickTracker.setClickListener(closeButton, "ccs_contact_list_ok_click", null, view -> onOkClicked(view));
        contacts = new ArrayList<>();
        // One Contact is built per stored string, in the order the store returned them, and kept
        // in the contacts field.
        for (String json:jsonStrings) {
            Contact contact= ContactParser.parse(getContext(),json);
            contacts.add(contact);
        }
        adapter = new ContactAdapter(getActivity());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(adapter);
        // The adapter is attached to the RecyclerView first and only then given the parsed
        // contacts.
        adapter.setItems(contacts);
        return v;
    }

    ArrayList<Contact> contacts;
    ContactAdapter adapter;




}
