// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): the plain base of a
// model (repository).
package me.goldze.mvvmhabit.base;

public class BaseModel {
    public BaseModel() {
    }
}
