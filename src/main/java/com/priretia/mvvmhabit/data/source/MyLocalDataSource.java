/*
 * Contract for local data access that declares no methods, so an implementer has nothing to
 * provide.
 */
package com.priretia.mvvmhabit.data.source;

public interface MyLocalDataSource {


}
