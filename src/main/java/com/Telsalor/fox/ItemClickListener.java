/*
 * Passes an item index to the code that opens that item's detail.
 */
package com.Telsalor.fox;

public interface ItemClickListener
{
    void openDetail(int index);
}
