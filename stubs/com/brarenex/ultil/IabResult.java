/* Stand-in for the store's in-app billing helper, which is not rebuilt here: see README. */
package com.brarenex.ultil;

/**
 * The store's answer to a billing call.
 */
public class IabResult
{
	private final int mResponse;

	public IabResult(int pResponse)
	{
		mResponse = pResponse;
	}

	public boolean isSuccess()
	{
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
}
