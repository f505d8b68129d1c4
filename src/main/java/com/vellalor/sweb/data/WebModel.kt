/*
 * Serializable holder for a title and url, both null until they are assigned.
 */
package com.vellalor.sweb.data

import java.io.Serializable

class WebModel:Serializable{
   //标题
   var title:String?=null

   //链接
   var url:String?= null
}
