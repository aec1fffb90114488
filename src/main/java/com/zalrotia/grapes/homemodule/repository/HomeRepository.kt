package com.zalrotia.grapes.homemodule.repository

import com.zalrotia.grapes.homemodule._apis_.HomeDispatcher

/**
 * The name Dagger binds HomeServiceImpl under; it is the HomeDispatcher.
 */
interface HomeRepository : HomeDispatcher
