/* Stand-in for the store's in-app billing helper, which is not rebuilt here: see README. */
package com.brarenex.ultil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Talks to the store's billing service. There is no store here: setup reports billing
 * unavailable, and a purchase is answered at once as not paid, unless a test has called
 * setPaidForTest.
 */
public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	private static boolean sPaidForTest;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * The key is ignored here; the store's helper keeps it to check purchase signatures.
	 */
	public IabHelper(Context pContext, String pBase64PublicKey)
	{
	}

	/** For tests only: later purchases are answered as paid, or again as not paid. */
	public static void setPaidForTest(boolean pPaid)
	{
		sPaidForTest = pPaid;
	}

	public void startSetup(OnIabSetupFinishedListener pListener)
	{
		pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE));
	}

	public void launchPurchaseFlow(Activity pActivity, String pSku, int pRequestCode, OnIabPurchaseFinishedListener pListener,
			String pExtraData)
	{
		if (sPaidForTest)
		{
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Purchase());
		}
		else
		{
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE), null);
		}
	}

	/** No purchase waits on an activity here, so no result is the helper's: it returns false. */
	public boolean handleActivityResult(int pRequestCode, int pResultCode, Intent pData)
	{
		return false;
	}

	/** Nothing is bound to the store, so there is nothing to release. */
	public void dispose()
	{
	}
}
