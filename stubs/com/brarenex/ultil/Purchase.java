/* Stand-in for the store's in-app billing helper, which is not rebuilt here: see README. */
package com.brarenex.ultil;

/**
 * An item that was bought.
 */
public class Purchase
{
}
