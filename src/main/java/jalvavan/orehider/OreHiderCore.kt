package jalvavan.orehider
