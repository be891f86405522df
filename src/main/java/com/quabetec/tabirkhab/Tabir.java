/*
 * Plain Serializable data holder for one entry: an id, a fasl number, the tabir text, its content
 * and an onvan. Being Serializable lets TabirAdapter put a whole entry into an Intent extra.
 */
package com.quabetec.tabirkhab;

import java.io.Serializable;

public class Tabir implements Serializable {
    private int id;
    private int fasl;
    private String tabir;
    private String content;
    private String onvan;

    public Tabir() { }

    public Tabir(int id, int fasl, String tabir, String content) {
        this.id = id;
        this.fasl = fasl;
        this.tabir = tabir;
        this.content = content;
    }

    /**
     * Fills only id and onvan, leaving fasl at 0 and tabir and content null.
     */
    public Tabir(int id, String onvan) {
        this.id = id;
        this.onvan = onvan;
    }


    public int getId() { return this.id; }
    public void setId(int id) { this.id = id; }
    public int getFasl() { return this.fasl; }
    public void setFasl(int fasl) { this.fasl = fasl; }
    public String getTabir() { return this.tabir; }
    public void setTabir(String tabir) { this.tabir = tabir; }
    public String getContent() { return this.content; }
    public void setContent(String content) { this.content = content; }
    public String getOnvan() { return this.onvan; }
    public void setOnvan(String onvan) { this.onvan = onvan; }

    @Override
    public String toString() {
        return null;
    }
}
