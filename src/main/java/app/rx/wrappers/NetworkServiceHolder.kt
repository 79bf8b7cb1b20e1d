/*
 * Wraps an API service reference in a single holder object.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

internal class NetworkServiceHolder(val apiService: APIService)
