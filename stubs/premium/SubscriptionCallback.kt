// Stand-in for the billing SDK's subscription-change callback.
package premium

interface SubscriptionCallback {
    fun onChanged(b: Boolean?)
}
