/*
 * Firing contract: laduj builds charge, mozeStrzelac tests it, and strzel fires.
 */
package zentaria;

public interface WarunkiStrzelania {
    public void strzel();
    public void laduj();
    public boolean mozeStrzelac();
}
