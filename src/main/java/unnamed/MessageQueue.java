/*
 * Wraps one public DynamicArray, created empty, that callers fill and read.
 */
package unnamed;

import com.renderedideas.platform.DynamicArray;

public final class MessageQueue {

    public DynamicArray queue = new DynamicArray();

}
