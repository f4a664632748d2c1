/*
 * Single-method contract keyed by user id, chat number and chat id; implementations may throw
 * JSONException.
 */
package app.receipt;

import org.json.JSONException;

import sb.e_2;

public interface ReceiptSender
{
	Object sendReceiveReceipt(String userId, String chatNumber,
	                          String chatId, e_2 continuation)
		throws JSONException;
}
