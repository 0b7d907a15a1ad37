// Stand-in for the billing SDK's subscription source.
package premium

interface SubscriptionSource {
    fun subscribe(callback: SubscriptionCallback)
}
