/*
 * Receives the list item that a row was bound to when that row is tapped.
 */
package com.melvevia.getbalance.fintech.Shopping.Interfaces;

public interface ClickView {
    void onClick(Object object);
}
