package unnamed;

import java.util.Vector;

//modello di selezione: indica quali elementi sono selezionati

/** SelectionModel
 */
public final class SelectionModel {

    private Selectable selected = null; //.............elemento selezionato k
    boolean singleSelect = true; //................abilita selez. elementi k

    /** SelectionModel
     */
    public SelectionModel() {
        super();
        new Vector();
    }

    /** SELECT
     * true per selezionare, false per deselezionare
     * @param d elemento
     * @param select true per selezionare
     */
    public final void select(Selectable d, boolean select) {
        // In single-select mode, choosing a new element first clears rollover on the previous one.
        // selected is never cleared when deselecting.
        if (singleSelect && select && d != null) {
            if (d != this.selected) {
                Selectable old = this.selected;
                this.selected = d;
                //deseleziona il vecchio elemento
                if (old != null) {
                    old.setRollover(false);
                }
            }
        }
        // Runs in every mode, so a null d throws NullPointerException here.
        d.setRollover(select);
    }
}
