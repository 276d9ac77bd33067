/*
 * Mutable holder exposing one raw ArrayList field, null until assigned.
 */
package app.model;

import java.util.ArrayList;

public final class ItemList {
    public ArrayList items;
}
