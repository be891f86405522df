package com.quabetec.tabirkhab;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AppCompatActivity {
    // One-based, so the first letter is selected when the app starts.
    public static int VocabSelection = 1;
    // The row of the title opened last; -1 before any is opened.
    public static int tabir_selection = -1;
    public static Activity m;

    List<Tabir> tabirs = new ArrayList<>();
    RecyclerView tabirList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        m = this;

        // The first caller must be an Activity, as PTAManager hands its context to the TapsellPlus calls.
        PTAManager ptaManager = PTAManager.getInstance(this);
        ptaManager.initializePTAAds();
        ptaManager.initializePandora();

        // assets/tabir.txt holds one entry a line: letter number, title and content, tab separated.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getAssets().open("tabir.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                tabirs.add(new Tabir(tabirs.size() + 1, Integer.parseInt(fields[0]), fields[1], fields[2]));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        RecyclerView alephbaList = findViewById(R.id.alephba_list);
        alephbaList.setLayoutManager(new LinearLayoutManager(this));
        alephbaList.setAdapter(new AlephbaAdapter(this, getResources().getStringArray(R.array.alephba), VocabSelection));

        tabirList = findViewById(R.id.tabir_list);
        tabirList.setLayoutManager(new LinearLayoutManager(this));
        ChangeList();
    }

    /**
     * Shows the titles of the selected letter.
     */
    public void ChangeList() {
        List<Tabir> list = new ArrayList<>();
        for (Tabir tabir : tabirs) {
            if (tabir.getFasl() == VocabSelection) {
                list.add(tabir);
            }
        }
        tabirList.setAdapter(new TabirAdapter(this, list));
    }

    @Override
    public void onBackPressed() {
        PTAManager.getInstance(this).showPandoraEndSplash();
        super.onBackPressed();
    }
}
