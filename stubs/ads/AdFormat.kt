// Stand-in for the ad SDK's ad-format type (ads are not served here): no ad format is ever loaded.
package ads

interface AdFormat
