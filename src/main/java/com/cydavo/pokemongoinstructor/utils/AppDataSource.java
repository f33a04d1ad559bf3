/*
 * A lazily created single instance: getInstance builds it on the first call and returns that same
 * object afterwards.
 */
package com.cydavo.pokemongoinstructor.utils;

public class AppDataSource {

    // Central Data Source
    private static AppDataSource dataSource=null;

    private AppDataSource(){}
    public static AppDataSource getInstance(){
        if(dataSource==null){
            dataSource=new AppDataSource();
        }
        return dataSource;
    }


}
