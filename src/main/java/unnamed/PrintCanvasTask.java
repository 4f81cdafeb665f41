/*
 * Worker body that prints the canvas through the owner, then sends DONE to the owner once
 * printCanvas returns.
 */
package unnamed;

final class PrintCanvasTask implements Runnable {
    
    private MainFrame2 owner;
    
    PrintCanvasTask(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.printCanvas();
        owner.notifyChange("DONE", false, true);
    }
    
}
